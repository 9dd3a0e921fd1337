package com.dalladex.cast

import kotlinx.coroutines.flow.StateFlow

/**
 * What CastDataRepo publishes for ChromeCastManager: null until a load has finished, and again once
 * a new load starts or the casting session stops.
 */
typealias CastDataSource = StateFlow<CastDataRepo.ChromecastData?>

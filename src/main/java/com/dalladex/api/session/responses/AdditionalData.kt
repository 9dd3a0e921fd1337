package com.dalladex.api.session.responses

/** The "additional" block of an offer's dates; no caller reads its content. */
class AdditionalData

/*
 * Single shared DisplayType instance, so one identity exists app-wide.
 */
package com.dalladex.dashboard

object Vertical : DisplayType()

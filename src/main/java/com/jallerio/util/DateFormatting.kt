package com.jallerio.util

/**
 * Kotlin form of AppUtils.formatDateDayMonthYear, e.g. "05 Mar 2020"; null gives "".
 */
fun String?.formatDateDayMonthYear(): String = AppUtils.formatDateDayMonthYear(this)

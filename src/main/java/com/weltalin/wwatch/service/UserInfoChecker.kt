package com.weltalin.wwatch.service

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Checks for what a user types on the sign-up, birthday and account pages. A birthday is typed
 * either as a year ("yyyy") or as a full date ("MM/dd/yyyy"); accounts are for users of at least
 * MinAge years.
 */
object UserInfoChecker {
    const val BIRTHDAY_TYPE_DATE = "BIRTHDAY_TYPE_DATE"
    const val BIRTHDAY_TYPE_YEAR = "BIRTHDAY_TYPE_YEAR"
    const val BIRTHDAY_DATE_FORMAT = "MM/dd/yyyy"

    /** Users must be at least this old ("above thirteen years old only"). */
    const val MinAge = 13
    /** "Your password must be at least 6 characters long." */
    const val PasswordMinLength = 6
    const val PasswordMaxLength = 20
    /** The earliest birth year taken as real. */
    private const val BirthYearMin = 1900

    private val regexEmail = Regex("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)*\\.[A-Za-z]{2,}$")
    private val regexYear = Regex("^[0-9]{4}$")
    /**
     * Only the shape is checked here: "13/45/2000" passes it and is then refused by the strict
     * parse.
     */
    private val regexDate = Regex("^[0-9]{2}/[0-9]{2}/[0-9]{4}$")

    /** A local part, "@", and a domain with at least one dot and a top-level part of 2+ letters. */
    fun checkIsEmailCorrect(email: String): Boolean {
        return regexEmail.matches(email.trim())
    }

    fun checkIsPasswordTooShort(password: String): Boolean {
        return password.length < PasswordMinLength
    }

    fun checkIsPasswordTooLong(password: String): Boolean {
        return password.length > PasswordMaxLength
    }

    /**
     * BIRTHDAY_TYPE_YEAR for four digits, BIRTHDAY_TYPE_DATE for "MM/dd/yyyy" digits, and "" for
     * anything else, including an empty string. Only the shape is checked here.
     */
    fun getInputBirthdayType(birthday: String): String {
        return when {
            regexYear.matches(birthday) -> BIRTHDAY_TYPE_YEAR
            regexDate.matches(birthday) -> BIRTHDAY_TYPE_DATE
            else -> ""
        }
    }

    /** A year from BirthYearMin to this year. */
    fun checkIsBirthYearCorrect(birthYear: String): Boolean {
        if (getInputBirthdayType(birthYear) != BIRTHDAY_TYPE_YEAR) {
            return false
        }
        val year = birthYear.toInt()
        return year in BirthYearMin..Calendar.getInstance().get(Calendar.YEAR)
    }

    /**
     * A year alone cannot show that the user is MinAge: when this year minus the birth year is
     * MinAge or less, the full birth date has to be asked for. A year that is not a correct
     * birth year gives false.
     */
    fun checkIsAgeNeedBirthDate(birthYear: String): Boolean {
        if (!checkIsBirthYearCorrect(birthYear)) {
            return false
        }
        // For example, a birth year MinAge years back gives exactly MinAge, so the date is needed.
        // A year one further back gives MinAge + 1, which already proves the age.
        return Calendar.getInstance().get(Calendar.YEAR) - birthYear.toInt() <= MinAge
    }

    /**
     * A real calendar date in "MM/dd/yyyy" (02/30 is not), not in the future, from BirthYearMin on,
     * of a user who is at least MinAge today.
     */
    fun checkIsBirthDateCorrect(birthDate: String): Boolean {
        if (getInputBirthdayType(birthDate) != BIRTHDAY_TYPE_DATE) {
            return false
        }
        // Both this Calendar and the formatter use the default time zone, so the fields read back
        // are the ones typed.
        val birthday = Calendar.getInstance()
        try {
            val sdf = SimpleDateFormat(BIRTHDAY_DATE_FORMAT, Locale.US)
            // When not lenient, 02/30 and 13/01 are refused instead of rolling over into the next
            // month or year. Locale.US keeps the digits ASCII.
            sdf.isLenient = false
            birthday.time = sdf.parse(birthDate) ?: return false
        } catch (e: ParseException) {
            return false
        }
        if (birthday.get(Calendar.YEAR) < BirthYearMin) {
            return false
        }
        // A date of today parses to midnight, which is not after now, so today passes here and is
        // then decided by the age check.
        if (birthday.after(Calendar.getInstance())) {
            return false
        }
        return checkIsAgeOverMin(birthday)
    }

    /** True when the user born on that day has had the MinAge birthday by today. */
    private fun checkIsAgeOverMin(birthday: Calendar): Boolean {
        val now = Calendar.getInstance()
        var age = now.get(Calendar.YEAR) - birthday.get(Calendar.YEAR)
        // For example, someone born 06/15 is one year younger on 06/14. A 02/29 birthday counts as
        // not yet reached on 02/28 of a non-leap year, and as reached on 03/01.
        val isBeforeBirthdayThisYear = now.get(Calendar.MONTH) < birthday.get(Calendar.MONTH) ||
                (now.get(Calendar.MONTH) == birthday.get(Calendar.MONTH) &&
                        now.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH))
        if (isBeforeBirthdayThisYear) {
            age -= 1
        }
        return age >= MinAge
    }
}

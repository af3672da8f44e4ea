/*
 * Turns OCR output from Firebase ML Kit text recognition into structured PAN card and Aadhaar card
 * records. It finds each field by its position relative to a label line or to an ID-number line in
 * an ordered list of recognised lines. Each public entry point gets the full FirebaseVisionText,
 * whose keyword markers pick the card layout, and the TextRecognitionModel list, which it changes
 * in place by removing one header line before scanning. Private helpers check dd/MM/yyyy dates and
 * convert them to MM/dd/yyyy, match PAN patterns and split a full name into first, middle and last
 * parts. Most lookup failures are caught and leave fields empty, and each call returns a list with
 * at most one record.
 */
package com.obraren.muthoot.mvvm.koin.ui.crop.kycdata

import com.google.firebase.ml.vision.text.FirebaseVisionText
import com.obraren.muthoot.utils.VerhoeffAlgorithm
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.NoSuchElementException
import java.util.regex.Pattern

/**
 * Has only companion functions, so callers use them without creating an instance.
 */
class UtilsOfflineKYCData
{

    companion object
    {
        // Builds at most one PANCardOCRDataModel from the recognised lines. A line that exactly
        // matches the PAN pattern must exist before any field is read. After that, the text
        // markers choose between a labelled layout, where fields follow their labels, and an
        // unlabelled one, where name, father's name and date sit just before the PAN line. The
        // caller's list loses its first "GOVT"/"INDIA" line and, in the unlabelled layout, one
        // more line.
        fun getPANCardOCRData(result: FirebaseVisionText?, textRecognitionModels: ArrayList<TextRecognitionModel>): ArrayList<PANCardOCRDataModel>
        {
            val modelList = ArrayList<PANCardOCRDataModel>()

            // Stays false unless some whole line is a PAN such as "ABCDE1234F". When it is false,
            // the method skips all field extraction.
            var isPANOK = false

            try {
                // Removes only the first header line. The break is needed because the range was
                // fixed before removal, so going on would index past the shortened list.
                for (i in 0 until textRecognitionModels.size)
                {
                    if (textRecognitionModels[i].getText().contains("GOVT. OF INDIA") || textRecognitionModels[i].getText().contains("GOVT")
                        || textRecognitionModels[i].getText().contains("INDIA")
                    )
                    {
                        textRecognitionModels.removeAt(i)
                        break
                    }
                }

                // isPANValidate uses matches(), so the PAN must be the whole line. "PAN
                // ABCDE1234F" would not count.
                for (i in 0 until textRecognitionModels.size)
                {
                    if (isPANValidate(textRecognitionModels[i].getText()))
                    {
                        isPANOK = true
                        break
                    }
                }

                for (i in 0 until textRecognitionModels.size)
                {
                    try {
                        val aadharTextValidate = textRecognitionModels[i].getText().replace(" ", "")
                        val aadharText12 = aadharTextValidate.substring(0, 12)
                        if (VerhoeffAlgorithm.validateAadharNumber(aadharText12))
                        {
                            break
                        }
                    } catch (e: IndexOutOfBoundsException) {
                        e.stackTrace
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // These stay empty strings unless a lookup below assigns them, and the model takes
            // them as they are.
            var name = ""
            var fatherName = ""
            var dateOfBirth = ""
            var panNumber = ""

            if (isPANOK)
            {

                // result must be non-null once a PAN line is found. This dereference sits outside
                // any try, so a null throws to the caller.
                val result_text = result!!.text
                // Any of these markers in the full text selects the labelled layout. Without them
                // the unlabelled, position-based reading in the else branch is used.
                if (result_text!!.contains("Father's Name") || result_text.contains("Father's")
                    || result_text.contains("Father's Nan") || result_text.contains("Date of Birth")
                    || result_text.contains("/Date of Birh") || result_text.contains("/Date of Birth")
                )
                {

                    // The PAN loop runs first. If its i + 3 lookup goes out of range, the catch
                    // below skips the name, father and date loops, and those fields stay empty.
                    try {
                        // The PAN number is three entries after the heading
                        for (i in 0 until textRecognitionModels.size)
                        {
                            // The plain "Number" test also matches the longer labels. Every
                            // matching line overwrites panNumber, so the last match wins.
                            if (textRecognitionModels[i].getText().contains("Permanent Account Number") || textRecognitionModels[i].getText().contains("Pemanent Account Number")
                                || textRecognitionModels[i].getText().contains("Account Number") || textRecognitionModels[i].getText().contains("Number")
                            )
                            {
                                panNumber = textRecognitionModels[i + 3].getText()
                            }
                        }

                        for (i in 0 until textRecognitionModels.size)
                        {
                            // The label must be the whole line, compared without case. The name is
                            // taken from the line right after it, and a later matching label
                            // replaces an earlier one.
                            if (textRecognitionModels[i].getText().equals("Name", ignoreCase = true)
                                || textRecognitionModels[i].getText().equals("TH Name", ignoreCase = true) || textRecognitionModels[i].getText().equals("TName", ignoreCase = true)
                                || textRecognitionModels[i].getText().equals("RTName", ignoreCase = true) || textRecognitionModels[i].getText().equals("THName", ignoreCase = true)
                                || textRecognitionModels[i].getText().equals("HTHName", ignoreCase = true) || textRecognitionModels[i].getText().equals("RTHName", ignoreCase = true)
                                || textRecognitionModels[i].getText().equals("HTH /Name", ignoreCase = true) || textRecognitionModels[i].getText().equals("HTH/Name", ignoreCase = true)
                                || textRecognitionModels[i].getText().equals("ATH Name", ignoreCase = true) || textRecognitionModels[i].getText().equals("Name", ignoreCase = true)
                            )
                            {
                                name = textRecognitionModels[i + 1].getText()
                            }
                        }

                        for (i in 0 until textRecognitionModels.size)
                        {
                            // "Father" alone covers the other two tests. The father's name is the
                            // next line, and a match on the last line throws and ends this try.
                            if (textRecognitionModels[i].getText().contains("Father's Name") || textRecognitionModels[i].getText().contains("Father's") || textRecognitionModels[i].getText().contains("Father"))
                            {
                                fatherName = textRecognitionModels[i + 1].getText()
                            }
                        }

                        // Every line that passes validateDate overwrites the date, so the last
                        // such line wins. For example, "25/12/1990" is stored as "12/25/1990".
                        for (i in 0 until textRecognitionModels.size)
                        {
                            if (validateDate(textRecognitionModels[i].getText())){
                                dateOfBirth = changeDateFormat(textRecognitionModels[i].getText())
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        // getFirstMiddleAndLastName throws on an empty name, so an empty name
                        // skips the split and leaves the three parts blank.
                        if (name.isEmpty())
                        {
                            // dateOfBirth is already in MM/dd/yyyy here and is used as it is.
                            modelList.add(PANCardOCRDataModel(name, "", "", "", fatherName, dateOfBirth, panNumber))
                        }
                        else
                        {
                            val nameSplit = getFirstMiddleAndLastName(name)
                            modelList.add(
                                PANCardOCRDataModel(
                                    name,
                                    nameSplit.getValue("FirstName"),
                                    nameSplit.getValue("MiddleName"),
                                    nameSplit.getValue("LastName"),
                                    fatherName,
                                    dateOfBirth,
                                    panNumber
                                )
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }
                else {
                    // Without labels, name, father's name and date of birth precede the PAN number
                    try {
                        // Drops the line just before the PAN. For example, [name, father, dob, X,
                        // PAN] becomes [name, father, dob, PAN]. A PAN on the first line makes
                        // removeAt(-1) throw, and the catch leaves every field empty.
                        for (i in 0 until textRecognitionModels.size)
                        {
                            if (isPANValidate(textRecognitionModels[i].getText()))
                            {
                                textRecognitionModels.removeAt(i - 1)
                                break
                            }
                        }

                        // Searches again because the removal moved the PAN one index down. With
                        // the list above, the PAN is now at 3, so name, father and date come from
                        // indices 0, 1 and 2.
                        for (i in 0 until textRecognitionModels.size)
                        {
                            if (isPANValidate(textRecognitionModels[i].getText()))
                            {
                                panNumber = textRecognitionModels[i].getText()
                                name = textRecognitionModels[i - 3].getText()
                                fatherName = textRecognitionModels[i - 2].getText()
                                val dateIndex = i - 1
                                // The date line is converted once, as in the labelled branch.
                                if (validateDate(textRecognitionModels[dateIndex].getText()))
                                {
                                    dateOfBirth = changeDateFormat(textRecognitionModels[dateIndex].getText())
                                }
                                break
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        if (name.isEmpty())
                        {
                            modelList.add(PANCardOCRDataModel(name, "", "", "", fatherName, dateOfBirth, panNumber))
                        }
                        else
                        {
                            val nameSplit = getFirstMiddleAndLastName(name)
                            modelList.add(
                                PANCardOCRDataModel(
                                    name,
                                    nameSplit.getValue("FirstName"),
                                    nameSplit.getValue("MiddleName"),
                                    nameSplit.getValue("LastName"),
                                    fatherName,
                                    dateOfBirth,
                                    panNumber
                                )
                            )
                        }
                    } catch (e: NoSuchElementException) {
                        // A missing name part leaves the list as it is
                    }
                }
            }
            else
            {
                // name has not been assigned on this path, so the empty branch runs and the result
                // is one record with every field empty.
                try {
                    if (name.isEmpty())
                    {
                        modelList.add(PANCardOCRDataModel(name, "", "", "", "", "", ""))
                    }
                    else {

                        val nameSplit = getFirstMiddleAndLastName(name)
                        modelList.add(
                            PANCardOCRDataModel(
                                name,
                                nameSplit.getValue("FirstName"),
                                nameSplit.getValue("MiddleName"),
                                nameSplit.getValue("LastName"),
                                "",
                                "",
                                ""
                            )
                        )
                    }
                } catch (e: NoSuchElementException) {
                    e.printStackTrace()
                }


            }
            return modelList
        }








        // Builds at most one AadhaarCardOCRDataModel. Nothing is read unless some line starts with
        // a 12-digit number that passes the Verhoeff check. DOB and gender markers in the full
        // text then select the front-side reading (name, gender, date). Otherwise the UIDAI, "www"
        // or "Address" markers select the back-side reading (address lines, number and a tail
        // taken from the PIN line). With neither, or after an uncaught lookup failure, the list
        // comes back empty.
        fun getAadhaarCardOCRData(result: FirebaseVisionText?, textRecognitionModels: ArrayList<TextRecognitionModel>): ArrayList<AadhaarCardOCRDataModel> {
            val modelList = ArrayList<AadhaarCardOCRDataModel>()

            // This flag guards both layout blocks below, so if it stays false the method returns
            // an empty list.
            var isAadhaarCardTypeTwo = false

            try {
                // Same single header removal as in getPANCardOCRData. It changes the caller's
                // list, and the break keeps the fixed range from running past the shortened list.
                for (i in 0 until textRecognitionModels.size)
                {
                    if (textRecognitionModels[i].getText().contains("GOVT. OF INDIA") || textRecognitionModels[i].getText().contains("GOVT")
                        || textRecognitionModels[i].getText().contains("INDIA")
                    )
                    {
                        textRecognitionModels.removeAt(i)
                        break
                    }
                }

                for (i in 0 until textRecognitionModels.size)
                {
                    if (isPANValidate(textRecognitionModels[i].getText()))
                    {
                        break
                    }
                }


                // Spaces are removed before the first 12 characters are checked. For example,
                // "1234 5678 9012 abc" gives "123456789012". Lines shorter than 12 characters
                // throw StringIndexOutOfBoundsException, which is caught so that line is skipped.
                for (i in 0 until textRecognitionModels.size) {
                    try {
                        val aadhaarTextValidated = textRecognitionModels[i].getText().replace(" ", "")
                        val aadhaarSubsring = aadhaarTextValidated.substring(0, 12)
                        if (VerhoeffAlgorithm.validateAadharNumber(aadhaarSubsring))
                        {
                            isAadhaarCardTypeTwo = true
                            break
                        }
                    } catch (e: IndexOutOfBoundsException) {
                        e.stackTrace
                    }

                }


                if (isAadhaarCardTypeTwo)
                {
                    // result must be non-null when a number line was found. A null throws and is
                    // caught by the outer handler, which returns the list still empty.
                    val resultText = result!!.text

                    // These markers select the front side. Because this block always returns, the
                    // back-side block below runs only when none of them appear.
                    if (resultText!!.contains("DOB") || resultText.contains("/DOB") || resultText.contains("/Male") || resultText.contains("/Female")
                        || resultText.contains("Male") || resultText.contains("Female") || resultText.contains("DOB:")
                    )
                    {
                        // A father line yields an empty entry straight away
                        for (i in 0 until textRecognitionModels.size)
                        {
                            // The first line containing "Father" ends the method with a single
                            // record. changeDateFormat("") gives "" because an empty string fails
                            // to parse, so every field in that record is empty.
                            if (textRecognitionModels[i].getText().contains("Father:") || textRecognitionModels[i].getText().contains("Father") || textRecognitionModels[i].getText().contains("Father : ") ||
                                textRecognitionModels[i].getText().contains("Father: ") || textRecognitionModels[i].getText().contains("Father :")
                            )
                            {
                                if ("".isEmpty())
                                {
                                    modelList.add(AadhaarCardOCRDataModel(
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        changeDateFormat(""),
                                        "",
                                        "",
                                                "","",
                                                "","","")
                                    )
                                }
                                else
                                {
                                    val mName = getFirstMiddleAndLastName("")
                                    modelList.add(
                                        AadhaarCardOCRDataModel(
                                            "",
                                            mName.getValue("FirstName"),
                                            mName.getValue("MiddleName"),
                                            mName.getValue("LastName"),
                                            "",
                                            "",
                                            changeDateFormat(""),
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            ""
                                        )
                                    )
                                }
                                return modelList
                            }
                        }


                        var nameGet = ""
                        var dobGet = ""
                        var genderGet = ""
                        var aadharNumber = ""

                        // The date is the last ten characters of the line; the name is the line before
                        for (i in 0 until textRecognitionModels.size)
                        {
                            // Each matching line overwrites the date and name, so the last match
                            // wins. A match on the first line makes the i - 1 lookup throw, and
                            // the outer catch returns an empty list.
                            if (textRecognitionModels[i].getText().contains("DOB", ignoreCase = true) || textRecognitionModels[i].getText().contains("/DOB ", ignoreCase = true)
                                || textRecognitionModels[i].getText().contains("/rH fa/DOB", ignoreCase = true) || textRecognitionModels[i].getText().contains("Year", ignoreCase = true)
                                || textRecognitionModels[i].getText().contains("Birth", ignoreCase = true) || textRecognitionModels[i].getText().contains("irth", ignoreCase = true)
                                || textRecognitionModels[i].getText().contains("YoB", ignoreCase = true) || textRecognitionModels[i].getText().contains("YOB:", ignoreCase = true)
                                || textRecognitionModels[i].getText().contains("DOB:", ignoreCase = true)
                            )
                            {

                                // A line shorter than 10 characters is taken whole.
                                // For example, "DOB: 01/02/1990" gives "01/02/1990".
                                dobGet = textRecognitionModels[i].getText().takeLast(10)
                                // Strips label text that is still present after takeLast, which
                                // happens when the line is short.
                                dobGet = dobGet.replace("DOB ", "").replace("DOB : ", "").replace("DOB :", "").replace("DOB:", "")
                                // validateDate also accepts a blank string. A value that fails the
                                // check is kept in its raw, unconverted form.
                                if (validateDate(dobGet))
                                {
                                    dobGet = changeDateFormat(dobGet)
                                }

                                // The name is assumed to be the line right above the date line.
                                nameGet = textRecognitionModels[i - 1].getText()
                            }
                        }


                        try
                        {
                            for (i in 0 until textRecognitionModels.size)
                            {
                                // The "male" test, ignoring case, already matches "Female" and the
                                // other spellings. Any line with either word counts, and a later
                                // match replaces an earlier one.
                                if (textRecognitionModels[i].getText().contains("Male", ignoreCase = true) || textRecognitionModels[i].getText().contains("/Male", ignoreCase = true)
                                    || textRecognitionModels[i].getText().contains("/ Male", ignoreCase = true) || textRecognitionModels[i].getText().contains("/Female", ignoreCase = true)
                                    || textRecognitionModels[i].getText().contains("/ Female", ignoreCase = true) || textRecognitionModels[i].getText().contains("emale", ignoreCase = true)
                                    || textRecognitionModels[i].getText().contains("male", ignoreCase = true) || textRecognitionModels[i].getText().contains("FEMALE", ignoreCase = true)
                                    || textRecognitionModels[i].getText().contains("EMALE", ignoreCase = true) || textRecognitionModels[i].getText().contains("oT/Male", ignoreCase = true)
                                )
                                {
                                    // Keeps the text from the first "/" on, and the next line
                                    // removes the slash. For example, "X/Female" gives "Female". A
                                    // line without "/" makes substring(-1, …) throw, and the catch
                                    // ends the gender scan.
                                    genderGet = textRecognitionModels[i].getText().substring(textRecognitionModels[i].getText().indexOf("/"), textRecognitionModels[i].getText().length)
                                    genderGet = genderGet.replace("/", "")
                                    aadharNumber = textRecognitionModels[i + 1].getText()
                                    aadharNumber = textRecognitionModels[i + 1].getText().replace(" ", "")
                                }
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            e.stackTrace
                        }



                        // An empty name skips the split, which throws on empty input, and leaves
                        // the three name parts blank.
                        if (nameGet.isEmpty())
                        {
                            modelList.add(AadhaarCardOCRDataModel(nameGet, "","", "", genderGet, "", dobGet, "",
                                "","","","","",""))
                        }
                        else
                        {
                            val nameSplit = getFirstMiddleAndLastName(nameGet)
                            modelList.add(
                                AadhaarCardOCRDataModel(
                                    nameGet,
                                    nameSplit.getValue("FirstName"),
                                    nameSplit.getValue("MiddleName"),
                                    nameSplit.getValue("LastName"),
                                    genderGet,
                                    "",
                                    dobGet,
                                    "",
                                    "",
                                    "","",
                                    "","","")
                            )
                        }




                        return modelList
                    }
                }

                // Reached only when the number check passed and none of the front-side markers
                // were in the full text.
                if (isAadhaarCardTypeTwo)
                {
                    val resultText = result!!.text
                    // Any one of these markers is enough. "www" and "Address" are broad enough to
                    // match almost any back-side text.
                    if (resultText!!.contains("help@uidai.gov.in") || resultText.contains("www.uidai.gov.in") || resultText.contains("uidai.gov.in")
                        || resultText.contains("www") || resultText.contains("Address") || resultText.contains("uidaigov.in")
                        || resultText.contains("uidai.gov.in")
                    )
                    {
                        // nameGet and genderGet are fixed empty values here, so the record this
                        // block builds has no name or gender.
                        val nameGet = ""
                        val genderGet = ""
                        var aadharNumber = ""
                        var mobileNumber = ""
                        var address = ""
                        var state = ""
                        var district = ""
                        var pinCode = ""

                        // The four lines after the address label
                        for (i in 0 until textRecognitionModels.size) {
                            // Address, district, state and PIN come from the four lines after the
                            // label, and the last label found wins. If fewer than four lines
                            // follow, the lookup throws, and the outer catch returns an empty
                            // list.
                            if (textRecognitionModels[i].getText().contains("Address:") || textRecognitionModels[i].getText().contains("Address") || textRecognitionModels[i].getText().contains("address"))
                            {
                                address = textRecognitionModels[i + 1].getText()
                                district = textRecognitionModels[i + 2].getText()
                                state = textRecognitionModels[i + 3].getText()
                                pinCode = textRecognitionModels[i + 4].getText()

                            }
                        }




                        try
                        {
                            // The Aadhaar number is on the line before "www"
                            for (i in 0 until textRecognitionModels.size)
                            {
                                // The line must be exactly "www", compared without case. The
                                // number comes from the line before it, with its spaces removed.
                                if (textRecognitionModels[i].getText().equals("www", ignoreCase = true))
                                {
                                    val aadharTextValidated = textRecognitionModels[i - 1].getText().replace(" ", "")
                                    // Throws when fewer than 12 characters are left
                                    aadharTextValidated.substring(0, 12)
                                    // The number is stored in full, not cut to 12 characters. Only
                                    // the first "www" line is used.
                                    aadharNumber = aadharTextValidated.trim { it <= ' ' }
                                    break
                                }
                            }

                            // Takes the last six characters of the PIN line. For example, "PIN
                            // 123456" gives "123456". A PIN line shorter than six characters
                            // throws, and mobileNumber stays empty. A failed number check above
                            // also skips this line.
                            mobileNumber = pinCode.substring(pinCode.length - 6, pinCode.length)
                        } catch (e: IndexOutOfBoundsException) {
                            e.stackTrace
                        }



                        if (nameGet.isEmpty())
                        {
                            modelList.add(AadhaarCardOCRDataModel(
                                nameGet, "", "", "",
                                genderGet, "", "", "",
                                address, district, state, pinCode,
                                aadharNumber, mobileNumber
                            )
                            )
                        }
                        else
                        {
                            val nameSplit = getFirstMiddleAndLastName(nameGet)
                            modelList.add(
                                AadhaarCardOCRDataModel(
                                    nameGet,
                                    nameSplit.getValue("FirstName"),
                                    nameSplit.getValue("MiddleName"),
                                    nameSplit.getValue("LastName"),
                                    genderGet,
                                    "",
                                    "",
                                    "",
                                    address,
                                    district,
                                    state,
                                    pinCode,
                                    aadharNumber,
                                    mobileNumber
                                )
                            )
                        }

                        return modelList
                    }
                }

                if ("".isNotEmpty() && "".isNotBlank())
                {
                    if ("".isEmpty())
                    {
                        modelList.add(AadhaarCardOCRDataModel(
                            "", "", "", "",
                            "", "", "", "",
                            "", "", "", "",
                            "", "")
                        )
                    }
                    else {
                        val nameSplit = getFirstMiddleAndLastName("")
                        modelList.add(
                            AadhaarCardOCRDataModel(
                                "",
                                nameSplit.getValue("FirstName"),
                                nameSplit.getValue("MiddleName"),
                                nameSplit.getValue("LastName"),
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                ""
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reached with an empty list when the number check failed, when no marker set matched,
            // or after a caught exception.
            return modelList
        }


        // Checks strict dd/MM/yyyy. setLenient(false) rejects impossible dates such as
        // "31/02/1990". A blank or whitespace-only string counts as valid.
        // SimpleDateFormat.parse(String) ignores trailing text, so "01/02/1990xyz" also passes.
        private fun validateDate(strDate: String): Boolean {
            if (strDate.trim { it <= ' ' } == "")
                return true
            else {
                /*** Date Format is dd/MM/yyyy */
                val sdfrmt = SimpleDateFormat("dd/MM/yyyy")
                sdfrmt.setLenient(false)
                /* Parse the string into a date */
                try {
                    sdfrmt.parse(strDate)
                    println("$strDate is valid date format")
                } /* Date format is invalid */ catch (e: ParseException) {
                    println("$strDate is Invalid Date format")
                    return false
                }

                /* Return true if date format is valid */
                return true

            }
        }

        // The whole string must be five uppercase letters, four digits and one uppercase letter.
        // "ABCDE1234F" matches, while lower case or any surrounding text does not.
        private fun isPANValidate(panNumber: String): Boolean {
            val p = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}")
            val m = p.matcher(panNumber)
            return m.matches()
        }


        // Rewrites a dd/MM/yyyy date as MM/dd/yyyy. For example, "25/12/1990" becomes
        // "12/25/1990". Input that fails to parse, including "", gives "". The parser here is
        // lenient, so an impossible date rolls over instead of failing.
        private fun changeDateFormat(inputDate: String): String {
            val inFormat = SimpleDateFormat("dd/MM/yyyy")
            val outFormat = SimpleDateFormat("MM/dd/yyyy")
            var date: Date? = null
            try {
                date = inFormat.parse(inputDate)
            } catch (e: ParseException) {
                return ""
            }

            return outFormat.format(date!!)
        }


        // Splits a full name into a map with the keys "FirstName", "MiddleName" and "LastName".
        // Callers read these with getValue, which throws NoSuchElementException if a key is
        // missing. An empty name throws a RuntimeException, which the NoSuchElementException catch
        // does not handle, so callers check for emptiness first.
        private fun getFirstMiddleAndLastName(fullName: String): HashMap<String, String> {
            val hashMap = HashMap<String, String>()
            try
            {
                if (fullName.isEmpty())
                {
                    throw RuntimeException("Name Cannot Be Empty.")
                }

                // Splits on single spaces after trimming and drops trailing empty parts. Repeated
                // inner spaces would still leave empty parts in the middle of the array.
                val split = fullName.trim { it <= ' ' }.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                var lastName = ""

                // One word gives only a first name, and two words give first and last names.
                if (split.size < 2)
                {
                    hashMap["FirstName"] = split[0]
                    hashMap["MiddleName"] = ""
                    hashMap["LastName"] = ""
                }
                else if (split.size == 2)
                {
                    hashMap["FirstName"] = split[0]
                    hashMap["MiddleName"] = ""
                    hashMap["LastName"] = split[1]
                }
                else if (split.size > 2)
                {
                    hashMap["FirstName"] = split[0]
                    hashMap["MiddleName"] = split[1]

                    // Every word from the third one on joins the last name. For example, "RAVI
                    // KUMAR SHARMA VERMA" gives first "RAVI", middle "KUMAR" and last "SHARMA
                    // VERMA", with the trailing space trimmed afterwards.
                    for (i in 2 until split.size)
                    {
                        lastName += split[i]
                        lastName = "$lastName "
                    }
                    hashMap["LastName"] = lastName.trim { it <= ' ' }
                }
                else
                {
                    hashMap["FirstName"] = ""
                    hashMap["MiddleName"] = ""
                    hashMap["LastName"] = ""
                }
            } catch (e: NoSuchElementException) {
                e.printStackTrace()
            }

            return hashMap
        }
    }
}

/*
 * Pairs a numeric id with recognized text, which getText returns.
 */
package com.obraren.muthoot.mvvm.koin.ui.crop.kycdata

data class TextRecognitionModel(
    val id: Int,
    val text: String
)
fun TextRecognitionModel.getText(): String = text

package com.obraren.muthoot.model.search;

/**
 * Values matching Android InputType bit flags. They are mutable statics, so any code can reassign
 * them. The decimal, caps and e-mail entries include the class bits.
 */
public class DataTypeText {
    public static int TYPE_CLASS_NUMBER = 0x00000002;
    public static int TYPE_CLASS_PHONE = 0x00000003;
    public static int TYPE_NUMBER_FLAG_DECIMAL = 0x00002002;
    public static int TYPE_CLASS_TEXT = 0x00000001;
    public static int TYPE_TEXT_FLAG_CAP_CHARACTERS = 0x00001001;
    public static int TYPE_TEXT_VARIATION_EMAIL_ADDRESS = 0x00000021;
}

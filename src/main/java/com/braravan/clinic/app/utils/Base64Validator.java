/*
 * Accepts a string only if its length is a multiple of 4 and every character is a letter, a digit,
 * '+', '/' or '='.
 */
package com.braravan.clinic.app.utils;

public class Base64Validator {
    public static boolean isValidBase64(String base64){
        // For example, "abc" fails here. An empty string passes both checks and returns true,
        // while null throws.
        if(base64.length() % 4 != 0){
            return false;
        }
        boolean match = true;
        char[] charArray =base64.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            if((charArray[i] >= 'A'&&charArray[i] <= 'Z')
                    ||(charArray[i] >= 'a'&&charArray[i] <= 'z')
                    ||(charArray[i] >= '0'&&charArray[i] <= '9')
                    ||(charArray[i] == '+'||charArray[i] == '/'||charArray[i] == '=')){
                continue;
            }
            else{
                match=false;
                break;
            }
        }
        return  match;
    }
}

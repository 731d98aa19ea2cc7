/*
 * Masks password text by reporting an asterisk for every character while keeping the real text's
 * length, so cursor and selection positions still match the hidden input.
 */
package com.galrera.android.widget

import android.text.method.PasswordTransformationMethod
import android.view.View

class AsteriskPasswordTransformationMethod : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence {
        // A null source is masked as an empty sequence.
        return PasswordCharSequence(source ?: "")
    }

    private class PasswordCharSequence(private val source: CharSequence) : CharSequence {

        override val length: Int
            get() = source.length

        override fun get(index: Int): Char = '*'

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
            PasswordCharSequence(source.subSequence(startIndex, endIndex))
    }
}

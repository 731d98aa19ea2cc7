/*
 * Shows a row of codeAmount boxes for a verification code and takes typed characters through one
 * transparent EditText laid over them. The init block reads sizes, colors and the input type from
 * XML attributes, then initView builds each box with its text, blinking cursor and optional
 * underline inside a horizontal LinearLayout. Each edit empties the EditText and appends its
 * characters to codes, and a delete key press removes the last one. Either path calls showCode,
 * which copies codes into the boxes, moves the highlight to the next empty box and notifies the
 * InputListener. onMeasure recomputes the gap between boxes from the measured width.
 */
package com.galrera.android.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.galrera.android.widget.verifycodeinputview.R

class VerifyCodeInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    enum class CodeType {
        NUMBER, NUMBER_PASSWORD, TEXT, TEXT_PASSWORD
    }

    /**
     * onInput fires after every change that leaves the code short of codeAmount characters,
     * including deletions and clearCode. onComplete receives the joined code when all boxes are
     * filled.
     */
    interface InputListener {
        fun onInput()
        fun onComplete(code: String)
    }

    /**
     * Holds one single-character string per entered character, in order. setCode never lets its
     * size exceed codeAmount.
     */
    private val codes = ArrayList<String>()
    private var codeAmount = 4
    private var codeType = CodeType.NUMBER
    private var showUnderLine = true

    private var codeWidth: Int = 0
    private var codeHeight: Int = 0
    @ColorInt private var codeTextColor: Int = 0
    private var codeTextSize: Float = 0f
    private var isCodeTextBold: Boolean = false
    private var isBisect: Boolean = false
    private var codeSpacing: Int = 0
    private var codeBisectSpacing: Int = 0
    /**
     * Holds either a drawable resource id or a color int, depending on isCodeBackgroundColor.
     * codeFocusedBackground follows the same rule with its own flag.
     */
    private var codeBackground: Int = 0
    private var codeFocusedBackground: Int = 0
    private var isCodeBackgroundColor = false
    private var isCodeFocusedBackgroundColor = false
    private var cursorStrokeSize: Int = 0
    private var cursorHeight: Int = 0
    private var cursorValueAnimator: ValueAnimator? = null

    @ColorInt private var cursorColor: Int = 0
    @ColorInt private var underLineNormalColor: Int = 0
    @ColorInt private var underLineFocusedColor: Int = 0
    private var underLineStrokeSize: Int = 0

    private var viewWidth = 0
    /**
     * One entry per box, indexed by position. underLineViews entries stay null when showUnderLine
     * is false, so every access goes through a safe call.
     */
    private lateinit var relativeLayouts: Array<RelativeLayout?>
    private lateinit var cursorViews: Array<View?>
    private lateinit var underLineViews: Array<View?>
    private lateinit var codeTextViews: Array<TextView?>
    private lateinit var linearLayout: LinearLayout
    private lateinit var et: EditText
    private var inputListener: InputListener? = null

    init {
        // The same TypedValue is reused for all three lookups, so each data value is copied out
        // before the next resolveAttribute overwrites it.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(androidx.appcompat.R.attr.colorAccent, typedValue, true)
        val defaultColorAccent = typedValue.data
        context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, typedValue, true)
        val defaultPrimary = typedValue.data
        context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimaryDark, typedValue, true)
        val defaultPrimaryDark = typedValue.data

        val array = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeInputView)
        val dimens = context.resources

        codeAmount = array.getInteger(R.styleable.VerifyCodeInputView_vciv_code_amount, 4)

        val codeTypeIndex = array.getInt(R.styleable.VerifyCodeInputView_vciv_code_type, 0)
        // The attribute value indexes CodeType directly, so it must lie between 0 and 3 in the
        // declared enum order.
        codeType = CodeType.values()[codeTypeIndex]

        codeWidth = array.getDimensionPixelSize(R.styleable.VerifyCodeInputView_vciv_code_width,
            dimens.getDimensionPixelSize(R.dimen.vciv_code_width))

        codeHeight = array.getDimensionPixelSize(R.styleable.VerifyCodeInputView_vciv_code_height,
            dimens.getDimensionPixelSize(R.dimen.vciv_code_height))

        codeTextColor = array.getColor(R.styleable.VerifyCodeInputView_vciv_code_text_color, Color.BLACK)

        codeTextSize = array.getDimension(R.styleable.VerifyCodeInputView_vciv_code_text_size,
            dimens.getDimension(R.dimen.vciv_code_text_size))

        isCodeTextBold = array.getBoolean(R.styleable.VerifyCodeInputView_vciv_code_text_bold, false)

        // Without an explicit spacing the codes are spread evenly over the view width
        isBisect = !array.hasValue(R.styleable.VerifyCodeInputView_vciv_code_spacing)

        if (!isBisect) {
            codeSpacing = array.getDimensionPixelSize(R.styleable.VerifyCodeInputView_vciv_code_spacing, 0)
        }

        // getResourceId returns the -1 sentinel when the attribute is missing or holds a literal
        // color. In that case the value is read again as a color, falling back to the library's
        // default color resource.
        codeBackground = array.getResourceId(R.styleable.VerifyCodeInputView_vciv_code_background, -1)
        if (codeBackground < 0) {
            isCodeBackgroundColor = true
            codeBackground = array.getColor(R.styleable.VerifyCodeInputView_vciv_code_background,
                ContextCompat.getColor(context, R.color.vciv_code_background))
        }

        codeFocusedBackground = array.getResourceId(R.styleable.VerifyCodeInputView_vciv_code_foucs_background, -1)
        if (codeFocusedBackground < 0) {
            isCodeFocusedBackgroundColor = true
            codeFocusedBackground = array.getColor(R.styleable.VerifyCodeInputView_vciv_code_foucs_background,
                ContextCompat.getColor(context, R.color.vciv_code_focused_background))
        }

        cursorStrokeSize = array.getDimensionPixelSize(R.styleable.VerifyCodeInputView_vciv_code_cursor_stroke_size,
            dimens.getDimensionPixelSize(R.dimen.vciv_code_cursor_stroke_size))

        cursorHeight = array.getDimensionPixelSize(R.styleable.VerifyCodeInputView_vciv_code_cursor_height,
            dimens.getDimensionPixelSize(R.dimen.vciv_code_cursor_height))

        cursorColor = array.getColor(R.styleable.VerifyCodeInputView_vciv_code_cursor_color, defaultColorAccent)

        underLineNormalColor = array.getColor(R.styleable.VerifyCodeInputView_vciv_code_underline_normal_color,
            defaultPrimary)

        underLineFocusedColor = array.getColor(R.styleable.VerifyCodeInputView_vciv_code_underline_focus_color,
            defaultPrimaryDark)

        underLineStrokeSize = array.getDimensionPixelSize(R.styleable.VerifyCodeInputView_vciv_code_underline_stroke_size,
            dimens.getDimensionPixelSize(R.dimen.vciv_under_line_stroke_size))

        showUnderLine = array.getBoolean(R.styleable.VerifyCodeInputView_vciv_code_underline_show, true)

        array.recycle()
        // initView runs last because it sizes its arrays and styles its boxes from the fields read
        // above.
        initView()
    }

    private fun initView() {
        relativeLayouts = arrayOfNulls(codeAmount)
        codeTextViews = arrayOfNulls(codeAmount)
        cursorViews = arrayOfNulls(codeAmount)
        underLineViews = arrayOfNulls(codeAmount)

        linearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }

        // Within each box the children are added as text, then cursor, then underline, so the
        // cursor and underline draw above the text.
        for (i in 0..(codeAmount - 1)) {
            val relativeLayout = RelativeLayout(context).apply {
                // This runs before the first measure, when codeBisectSpacing is still 0, so the
                // initial margins are 0 until onMeasure calls updateLayoutMargin.
                layoutParams = getCodeLayoutParams(i)
            }
            relativeLayout.setCodeBackground(codeBackground, isCodeBackgroundColor)
            relativeLayouts[i] = relativeLayout

            val textView = TextView(relativeLayout.context)
            initTextView(textView)
            relativeLayout.addView(textView)
            codeTextViews[i] = textView

            val cursorView = View(relativeLayout.context)
            initCursorView(cursorView)
            relativeLayout.addView(cursorView)
            cursorViews[i] = cursorView

            if (showUnderLine) {
                val underLineView = View(relativeLayout.context)
                initUnderLineView(underLineView)
                relativeLayout.addView(underLineView)
                underLineViews[i] = underLineView
            }

            linearLayout.addView(relativeLayout)
        }
        addView(linearLayout)

        // The EditText is added after the row so that it sits on top and receives touches and
        // focus in place of the boxes.
        et = EditText(context)
        initEditText(et)
        addView(et)

        setCodeDecorate()
    }

    private fun initTextView(tvCode: TextView) {
        tvCode.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        tvCode.textAlignment = View.TEXT_ALIGNMENT_CENTER
        tvCode.gravity = Gravity.CENTER
        tvCode.setTextColor(codeTextColor)
        tvCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, codeTextSize)
        tvCode.setTypeface(Typeface.defaultFromStyle(if (isCodeTextBold) Typeface.BOLD else Typeface.NORMAL))
        tvCode.setCodeType()
        tvCode.setPadding(0, 0, 0, 0)
    }

    private fun initCursorView(cursorView: View) {
        cursorView.layoutParams = LayoutParams(cursorStrokeSize, cursorHeight).apply {
            addRule(CENTER_IN_PARENT)
        }
    }

    private fun initUnderLineView(underLineView: View) {
        underLineView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, underLineStrokeSize).apply {
            addRule(ALIGN_PARENT_BOTTOM)
        }
        underLineView.setBackgroundColor(underLineNormalColor)
    }

    // An invisible EditText overlays the code boxes and forwards every input into codes
    private fun initEditText(et: EditText) {
        et.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_TOP, linearLayout.id)
            addRule(ALIGN_BOTTOM, linearLayout.id)
        }
        et.setCodeType()
        // This marks the field as a target for SMS one-time-code autofill. Autofilled text arrives
        // through the same TextWatcher as typing.
        et.setAutofillHints("smsOTPCode")
        et.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES

        et.setBackgroundColor(Color.TRANSPARENT)
        et.setTextColor(Color.TRANSPARENT)
        et.isCursorVisible = false

        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    // Clearing the field triggers afterTextChanged again with empty text, and the
                    // emptiness check above ends that second pass. Because the field stays empty,
                    // every new character or pasted string arrives alone in s.
                    et.setText("")
                    setCode(s.toString())
                }
            }

        })

        et.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_DOWN && codes.size > 0) {
                codes.removeLast()
                showCode()
                true
            } else {
                false
            }
        }
        requestCodeFocus()
    }

    /**
     * The same extension styles both the visible box text and the hidden EditText, so the keyboard
     * type and the asterisk masking of the boxes stay consistent.
     */
    private fun TextView.setCodeType() {
        when (codeType) {
            CodeType.NUMBER -> inputType = InputType.TYPE_CLASS_NUMBER
            CodeType.NUMBER_PASSWORD -> {
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                transformationMethod = AsteriskPasswordTransformationMethod()
            }
            CodeType.TEXT -> inputType = InputType.TYPE_CLASS_TEXT
            CodeType.TEXT_PASSWORD -> {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                transformationMethod = AsteriskPasswordTransformationMethod()
            }
        }
    }

    /**
     * Characters are appended until codes holds codeAmount entries, and any extra characters are
     * dropped. For example, pasting "123456" into 4 boxes keeps "1234". When the code is already
     * full, showCode still runs and onComplete fires again.
     */
    internal fun setCode(code: String) {
        for (i in 0..(code.length - 1)) {
            if (codes.size < codeAmount) {
                codes.add(code[i].toString())
            }
        }
        showCode()
    }

    /**
     * Boxes whose index is at or past codes.size are emptied, so this one method handles appends,
     * deletions and clearing.
     */
    private fun showCode() {
        for (i in 0..(codeAmount - 1)) {
            val textView = codeTextViews[i]
            if (codes.size > i) {
                textView?.text = codes[i]
            } else {
                textView?.text = ""
            }
        }
        setCodeDecorate()
        setCallback()
    }

    private fun setCodeDecorate() {
        // The previous blink is stopped before the focus moves. Otherwise an older animator would
        // keep writing a color into a cursor that no longer has focus.
        cursorValueAnimator?.cancel()
        for (i in 0..(codeAmount - 1)) {
            val cursorView = cursorViews[i]
            cursorView?.setBackgroundColor(Color.TRANSPARENT)

            if (showUnderLine) {
                val underLineView = underLineViews[i]
                underLineView?.setBackgroundColor(underLineNormalColor)
            }

            val relativeLayout = relativeLayouts[i]
            relativeLayout?.apply {
                setCodeBackground(codeBackground, isCodeBackgroundColor)
            }
        }

        // The next box to fill is at index codes.size. With 2 of 4 characters entered, box 2 (the
        // third) gets the blinking cursor, the focused underline and the focused background. When
        // the code is full, no box is highlighted and no animator is started.
        if (codes.size < codeAmount) {
            val focusedCursorView = cursorViews.getOrNull(codes.size)
            focusedCursorView?.let { initCursorAnim(it) }

            if (showUnderLine) {
                val focusedUnderLineView = underLineViews.getOrNull(codes.size)
                focusedUnderLineView?.setBackgroundColor(underLineFocusedColor)
            }

            // A value of 0, whether resource id 0 or a fully transparent color, leaves the focused
            // box with its normal background.
            if (codeFocusedBackground != 0) {
                val focusedRelativeLayout = relativeLayouts.getOrNull(codes.size)
                focusedRelativeLayout?.apply {
                    setCodeBackground(codeFocusedBackground, isCodeFocusedBackgroundColor)
                }
            }
        }
    }

    private fun initCursorAnim(cursorView: View) {
        // ObjectAnimator drives the "backgroundColor" property through setBackgroundColor. It
        // cycles from cursorColor to transparent every 1500 ms and repeats until it is cancelled
        // by setCodeDecorate or onDetachedFromWindow.
        cursorValueAnimator = ObjectAnimator
            .ofInt(cursorView, "backgroundColor", cursorColor, Color.TRANSPARENT)
            .apply {
                duration = 1500
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                // Switch abruptly between the two colors so the cursor blinks instead of fading
                setEvaluator { fraction, startValue, endValue ->
                    if (fraction <= 0.5f) {
                        // For the first 750 ms of each cycle the cursor is shown in cursorColor,
                        // and for the remaining 750 ms it is hidden.
                        startValue
                    } else {
                        endValue
                    }
                }
            }
        cursorValueAnimator?.start()
    }

    private fun setCallback() {
        if (inputListener == null) {
            return
        }

        // Completion is judged by count alone, so the callback chosen depends only on how many
        // characters have been entered.
        if (codes.size == codeAmount) {
            inputListener?.onComplete(getCode())
        } else {
            inputListener?.onInput()
        }
    }

    /**
     * Concatenates the stored characters in input order, for example ["1","2","3","4"] becomes
     * "1234".
     */
    private fun getCode(): String {
        val builder = StringBuilder()
        codes.forEach {
            builder.append(it)
        }
        val result = builder.toString()
        return result
    }

    /**
     * A color read from a color literal or the default color is set as a color; a reference goes
     * to setBackgroundResource.
     */
    private fun RelativeLayout.setCodeBackground(@ColorRes @DrawableRes codeBackground: Int, isColor: Boolean) {
        if (!isColor) {
            setBackgroundResource(codeBackground)
        } else {
            setBackgroundColor(codeBackground)
        }
    }

    /**
     * Each box gets half the gap on every side that faces a neighbour, so two adjacent halves form
     * one full gap and the outer edges get none. An explicit spacing larger than the even-spread
     * gap is capped at that gap. For example, with a gap of 66 and codeSpacing 100, 33 is used.
     */
    private fun getCodeLayoutParams(i: Int): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(codeWidth, codeHeight).apply {
            val currentSpacing = if (isBisect) {
                codeBisectSpacing / 2
            } else if (codeSpacing > codeBisectSpacing) {
                codeBisectSpacing / 2
            } else {
                codeSpacing / 2
            }

            when (i) {
                0 -> {
                    leftMargin = 0
                    rightMargin = currentSpacing
                }
                // With codeAmount 1 the index 0 matches the first branch, so this branch is
                // reached only for the last of several boxes.
                codeAmount - 1 -> {
                    leftMargin = currentSpacing
                    rightMargin = 0
                }
                else -> {
                    leftMargin = currentSpacing
                    rightMargin = currentSpacing
                }
            }
        }
    }

    private fun updateLayoutMargin() {
        // The leftover width is split over the codeAmount - 1 gaps, which requires codeAmount to
        // be at least 2. For example, with a width of 1000, codeWidth 200 and 4 boxes: (1000 -
        // 800) / 3 = 66, giving 33 per side and 998 pixels used in total.
        codeBisectSpacing = (viewWidth - codeWidth * codeAmount) / (codeAmount - 1)
        for (i in 0..(codeAmount - 1)) {
            // The box containers are the only children of linearLayout, so child i is box i.
            val relativeLayout = linearLayout.getChildAt(i)
            relativeLayout.layoutParams = getCodeLayoutParams(i)
        }
    }

    /**
     * This is called from initEditText during construction, so the EditText requests focus as soon
     * as the view is built.
     */
    private fun requestCodeFocus() {
        et.isFocusable = true
        et.isFocusableInTouchMode = true
        et.requestFocus()
        SoftInputUtils.showSoftInput(context, et)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs on every measure pass, so the gap follows width changes such as rotation.
        viewWidth = measuredWidth
        updateLayoutMargin()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This requires the view's context to be an Activity, or a ContextWrapper whose base
        // context is an Activity; any other context throws here. The infinite animator is
        // cancelled so it stops once the view is detached.
        SoftInputUtils.hideSoftInput(context as? Activity ?: (context as ContextWrapper).baseContext as Activity)
        cursorValueAnimator?.cancel()
    }

    fun setInputListener(inputListener: InputListener) {
        this.inputListener = inputListener
    }

    /**
     * Refreshing the display after clearing also moves the cursor back to the first box and fires
     * onInput.
     */
    fun clearCode() {
        codes.clear()
        showCode()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The hidden EditText is the only input path, so disabling it stops both typing and
        // deletion.
        et.setEnabled(enabled)
    }
}

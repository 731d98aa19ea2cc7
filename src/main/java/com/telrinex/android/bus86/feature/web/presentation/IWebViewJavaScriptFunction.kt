/*
 * Empty marker interface with no members to implement.
 */
package com.telrinex.android.bus86.feature.web.presentation

interface IWebViewJavaScriptFunction

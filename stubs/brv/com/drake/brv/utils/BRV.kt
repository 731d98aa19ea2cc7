// Stand-in for BRV (com.drake.brv), a library no package registry here serves; only the members the app calls.
package com.drake.brv.utils

object BRV {
    /** Data-binding variable id the adapter sets each row's model into (ViewDataBinding.setVariable). */
    var modelId: Int = 0
}

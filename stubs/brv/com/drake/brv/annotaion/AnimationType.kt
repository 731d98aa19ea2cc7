// Stand-in for BRV (com.drake.brv), a library no package registry here serves; only the members the app calls.
package com.drake.brv.annotaion

/** Item entry animations (the package name's spelling is the library's). */
enum class AnimationType { SLIDE_BOTTOM }

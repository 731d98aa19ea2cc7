// Stand-in for StateLayout (com.drake.statelayout), a library no package registry here serves; only the members the app calls.
package com.drake.statelayout

enum class Status { LOADING, EMPTY, ERROR, CONTENT }

/*
 * An unchecked exception that carries only a message and no cause.
 */
package com.telrinex.android.common.base.data.network.exception

class ApiServiceException(message: String) : RuntimeException(message) {
}

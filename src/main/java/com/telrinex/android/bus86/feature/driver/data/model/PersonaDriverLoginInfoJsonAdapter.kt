/*
 * Maps PersonaDriverLoginInfo to and from JSON, using a String adapter for phone and activeId and
 * a List adapter for driverLoginInfoList. phone and driverLoginInfoList have Kotlin defaults and
 * are tracked by mask bits 0 and 1. activeId has no default, so it must appear with a non-null
 * value. fromJson calls the plain constructor only when both defaulted keys were present;
 * otherwise it uses a reflective constructor cached in constructorRef. toJson writes the three
 * names in order.
 */
package com.telrinex.android.bus86.feature.driver.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PersonaDriverLoginInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PersonaDriverLoginInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("phone",
            "driverLoginInfoList", "activeId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "phone")

    private val nullableListOfDriverLoginInfoAdapter: JsonAdapter<List<DriverLoginInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DriverLoginInfo::class.java),
            emptySet(), "driverLoginInfoList")

    @Volatile
    private var constructorRef: Constructor<PersonaDriverLoginInfo>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PersonaDriverLoginInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): PersonaDriverLoginInfo {
        var phone1: String? = null
        var driverLoginInfoList1: List<DriverLoginInfo>? = null
        var activeId1: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for phone fails at once with a JsonDataException
                    // rather than falling back to the empty default; the bit is cleared only after
                    // this check passes.
                    phone1 = stringAdapter.fromJson(reader)
                    if (phone1 == null) {
                        throw Util.unexpectedNull("phone", "phone",
                                reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A null list is accepted and still counts as present.
                    driverLoginInfoList1 = nullableListOfDriverLoginInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // activeId gets no mask bit: having no default, it is checked for null here
                    // and for absence after the loop.
                    activeId1 = stringAdapter.fromJson(reader)
                    if (activeId1 == null) {
                        throw Util.unexpectedNull("activeId", "activeId",
                                reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 were both cleared, so phone1 is non-null here and the !!
        // below cannot fail.
        return if (mask0 == 0xfffffffc.toInt()) {
            if (activeId1 == null) {
                throw Util.missingProperty("activeId", "activeId", reader)
            }
            PersonaDriverLoginInfo(
                phone = phone1!!,
                driverLoginInfoList = driverLoginInfoList1,
                activeId = activeId1
            )
        } else {
            val localConstructor: Constructor<PersonaDriverLoginInfo> = this.constructorRef ?:
                PersonaDriverLoginInfo::class.java.getDeclaredConstructor(String::class.java,
                        List::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Example: JSON holding only activeId leaves the mask at -1, so a null phone1 is
            // passed with bit 0 set and phone becomes the empty string; a missing activeId still
            // throws.
            localConstructor.newInstance(
                phone1,
                driverLoginInfoList1,
                activeId1 ?: throw Util.missingProperty("activeId", "activeId", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PersonaDriverLoginInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("driverLoginInfoList")
        nullableListOfDriverLoginInfoAdapter.toJson(writer, value.driverLoginInfoList)
        writer.name("activeId")
        stringAdapter.toJson(writer, value.activeId)
        writer.endObject()
    }
}

/*
 * Converts between PermissionsModel and PermissionsProto, encoding each permission name as UTF-8
 * bytes and decoding them back; the untyped fromModel and toModel overrides cast their argument
 * and delegate, so a wrong type throws ClassCastException.
 */
package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter

class PermissionsProtoConverter : ProtobufConverter {

    fun toProto(model: PermissionsModel): PermissionsProto {
        return PermissionsProto().apply {
            permissions = model.permissions.map {
                it.toByteArray(Charsets.UTF_8)
            }.toTypedArray()
        }
    }

    override fun fromModel(model: Any): Any = toProto(model as PermissionsModel)

    override fun toModel(data: Any): Any = fromProto(data as PermissionsProto)

    fun fromProto(proto: PermissionsProto): PermissionsModel {
        // A null array decodes to an empty set, and repeated names collapse into one entry.
        val r = proto.permissions?.map {
            String(it, Charsets.UTF_8)
        }?.toSet() ?: setOf()
        return PermissionsModel(r)
    }
}

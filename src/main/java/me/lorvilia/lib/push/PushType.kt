/*
 * Lists the push backends, and JPUSH is the only one defined.
 */
package me.lorvilia.lib.push

enum class PushType {
    JPUSH
}

/*
 * Exposes one shared FlashUtils instance, built on the first get() call.
 */
package com.lorneria.businesscircle.utils

class FlashUtils {

companion object {
fun get(): FlashUtils {
return Holder.instance
}
}

private var isFlashOn = false

// 静态内部类单例
private object Holder {
/**
 * JVM class initialization runs this constructor once, on first Holder access.
 */
val instance = FlashUtils()
}
}

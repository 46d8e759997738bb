/*
 * Subclasses the JPush common service without adding any behaviour of its own.
 */
package me.lorvilia.lib.push.jpush

import cn.jpush.android.service.JCommonService

class JPushService : JCommonService() {

}

package wechat

/** The launch a sender hands its request to (launch.WxLaunch). */
typealias WxApi = launch.WxLaunch

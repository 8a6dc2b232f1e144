package app.auth

/** What a WeChat auth response is handed with: the emitter of its call. */
typealias AuthContext = reactive.ShareEmitter

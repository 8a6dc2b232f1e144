package app.controls

/** A track row's click: the settings panel it belongs to. */
class DialogRequest(@JvmField val holder: SettingsPanel)

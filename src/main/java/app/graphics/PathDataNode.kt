package app.graphics

/** One command of SVG path data: its letter and numbers (AndroidX's PathDataNode has no public constructor). */
class PathDataNode(@JvmField val type: Char, @JvmField val params: FloatArray) {
    /** A copy of [node] with its own number array. */
    constructor(node: PathDataNode) : this(node.type, node.params.copyOf())
}

package emoji

/** A span over one emoji: deleting next to it removes the whole emoji. */
abstract class EmojiSpan

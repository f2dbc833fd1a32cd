package rendering

enum class TextEscapeMode {
    PLAIN {
        override fun escape(string: String): String = string
    },
    HTML {
        // Only angle brackets are escaped, so "a<b" becomes "a&lt;b"; ampersands and quotes pass
        // through.
        override fun escape(string: String): String = string.replace("<", "&lt;").replace(">", "&gt;")
    };

    abstract fun escape(string: String): String
}

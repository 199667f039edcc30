package app.geometry

/** Two floats (AnalyticsLogger.unitScale). */
data class FloatPair(val first: Float, val second: Float)

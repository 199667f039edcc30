package app.logging

/** Marker type of the analytics loggers (AnalyticsLogger). */
interface EventLogger

/*
 * Factory contract that gives each correlation id its own event log upload client.
 */
package app.sync.providers

/**
 * Makes the event log upload client for one correlation id; MainApplication registers
 * CorrelatedRequestFactory under this type.
 */
interface CorrelationKey {
    fun create(correlationId: String): SyncReqProvider
}

// Stands in for compose-ui's internal Owner, seen through its text input session (L = textInputSession).
package unnamed

interface a5 {
    suspend fun L(request: c7): Nothing
}

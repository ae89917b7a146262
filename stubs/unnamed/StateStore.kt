// Stand-in for runtime-saveable's SaveableStateHolderImpl (package-private, private fields): its registries and saved states by key.
package unnamed

class StateStore {
    @JvmField val registries = HashMap<Any?, Any?>()
    @JvmField val savedStates = HashMap<Any?, Any?>()
}

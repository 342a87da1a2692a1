// Stand-in for io.realm.Realm (Realm Java). The served Realm cannot load its native library on this
// host, so this plain stand-in holds only what the app calls: getDefaultInstance(). It stores
// nothing.
package io.realm;

public final class Realm {

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }
}

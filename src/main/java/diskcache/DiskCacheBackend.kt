/*
 * Adapts LruDiskCache to CacheBackend. Keys are hashed before they reach the cache, and each entry
 * holds two files: index 0 for metadata and index 1 for data. Editors and snapshots wrap the
 * cache's own types. Converting one into the other locks on the cache, so the complete-then-read
 * and close-then-edit steps do not interleave with other code locking the same cache.
 */
package diskcache

import aj.b_2
import java.io.IOException
import rj.h_2
import rj.k_2
import rj.t_2
import rj.z_2

/**
 * Disk cache backed by [LruDiskCache]; entries are stored under the SHA-256 digest of their key.
 */
class DiskCacheBackend(
    maxBytes: Long,
    directory: z_2,
    fileSystem: t_2,
    maxConcurrentJobs: b_2,
) : CacheBackend {

    override val fileSystem: k_2 = fileSystem

    val cache = LruDiskCache(fileSystem, directory, maxConcurrentJobs, maxBytes)

    /** Hashes the key with SHA-256. */
    private fun String.keyDigest(): String = h_2.a_2.b(this).d("SHA-256").f()

    @Throws(IOException::class)
    override fun edit(key: String): DiskEditor? {
        // A null editor from the cache is passed on as null, with no wrapper.
        val editor = cache.edit(key.keyDigest()) ?: return null
        return DiskEditor(editor)
    }

    @Throws(IOException::class)
    override fun get(key: String): DiskSnapshot? {
        val snapshot = cache.get(key.keyDigest()) ?: return null
        return DiskSnapshot(snapshot)
    }

    // ── Inner types ──────────────────────────────────────────────────────────

    class DiskEditor(val editor: LruDiskCache.LruEditor) {
        /**
         * Index 1 is the same data file that DiskSnapshot.getData reads after a commit, while
         * newSink writes index 0, the metadata file.
         */
        @get:Throws(IOException::class)
        @Suppress("unused")
        val data: z_2
            get() = editor.file(1)

        @Throws(IOException::class)
        fun commit(): DiskSnapshot? {
            val cache = editor.lruDiskCache
            // Completing and reading back under one lock makes the snapshot reflect the entry just
            // written. It is null if the entry cannot be read after the commit.
            synchronized(cache) {
                editor.complete(true)
                val snapshot = cache.get(editor.entry.key)
                return if (snapshot != null) DiskSnapshot(snapshot) else null
            }
        }

        /**
         * complete(false) discards the edit, whereas commit passes true.
         */
        @Throws(IOException::class)
        fun abort() { editor.complete(false) }

        @Throws(IOException::class)
        fun newSink(): z_2 = editor.file(0)
    }

    class DiskSnapshot(val snapshot: LruDiskCache.LruSnapshot) : CacheBackend.CacheSnapshot {
        override fun getMetadata(): z_2 = snapshot.file(0)

        override fun getData(): z_2 = snapshot.file(1)

        @Throws(IOException::class)
        override fun openEditor(): DiskEditor? {
            val cache = snapshot.lruDiskCache
            synchronized(cache) {
                // The snapshot is closed before the editor is requested, so it must not be used
                // after this call even when null is returned.
                snapshot.close()
                val editor = cache.edit(snapshot.entry.key) ?: return null
                return DiskEditor(editor)
            }
        }

        @Throws(IOException::class)
        override fun close() { snapshot.close() }
    }
}

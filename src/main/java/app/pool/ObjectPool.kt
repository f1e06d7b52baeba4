package app.pool

/**
 * Service class for storing objects for reuse, can help with garbage collection smart
 *
 */
open class ObjectPool<T: Any>{
    private val pool: Array<T?>
    private var size: Int

    constructor(maxSize: Int) {
        require(maxSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxSize)
        size = 0
    }

    constructor() {
        pool = arrayOfNulls(DEFAULT_SIZE)
        size = 0
    }

    companion object{
        private const val DEFAULT_SIZE = 256
    }

    /**
     * Returns the most recently released instance (last in, first out), or null when the pool is
     * empty.
     */
    fun acquire(): T? {
        if (size > 0) {
            //remove obj from pool
            val acquired = pool[--size]
            // Clears the slot so the pool keeps no reference to an instance it has handed out.
            pool[size] = null
            return acquired
        } else {
            //no obj available
            return null
        }
    }

    //release object
    fun release(instance: T) {
        // When the pool is full, the instance is silently dropped.
        if (size < pool.size) {
            pool[size] = instance
            size++
        }
    }

    /** Must check contains as can be bad if obj already in pool */
    fun releaseIfNotPooled(instance: T): Boolean {
        // Compares by identity, not equals, and scans every pooled slot.
        for (i in 0 until size) {
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        // Returns false when full; the duplicate case throws instead.
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }
}

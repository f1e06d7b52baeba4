package app.race

class ItemCountCoroutine(private val repository: D.C_2, private val items: m9.b_2<String>) {
    suspend fun run() {
  // hand the current item count to the state
  repository.i(items.size)
    }
}

package localserver

object CorsConfigurator : (ri.b_2.a_2) -> Unit {
    override fun invoke(config: ri.b_2.a_2) {
        config.a(ti.w_2.c)
        config.a(ti.w_2.d)
        config.a(ti.w_2.g)
        config.a.add("*")
    }
}

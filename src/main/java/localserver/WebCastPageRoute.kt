package localserver

object WebCastPageRoute : (bj.j_2) -> Unit {
    override fun invoke(config: bj.j_2) {
        val cd = xi.p_2.a // Attribute key of the static resources base package
        config.c.f(cd, "assets")
        val file = xi.p_2.a(config)
        val page = xi.o("web_cast.html", file, null)
        config.x(bj.b_2(ti.w_2.c)).y(page)
    }
}

package localserver

import ri.f0_2

object JsonContentNegotiation : (f0_2.a_2) -> Unit {
    override fun invoke(config: f0_2.a_2) {
        // Gson built with the default builder settings
        val gson = ai.i_2(
            ci.i_2.e,
            ai.b_2.IDENTITY,
            HashMap(),
            false,
            true,
            true,
            ai.u_2.DEFAULT,
            ArrayList(),
            ArrayList(),
            ArrayList(3),
            ai.v_2.DOUBLE,
            ai.v_2.LAZILY_PARSED_NUMBER
        )
        config.a.add(f0_2.b_2(ti.f.a_2.b, si.b_2(gson)))
    }
}

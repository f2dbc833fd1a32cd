package localserver

object FeatureInstaller : (ri.p_2.c_2) -> Unit {
    override fun invoke(config: ri.p_2.c_2) {
        bf.f1_2.a(config)
    }
}

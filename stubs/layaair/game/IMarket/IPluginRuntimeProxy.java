// Stand-in for the LayaAir engine's runtime proxy interface (the host's side of the engine).
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}

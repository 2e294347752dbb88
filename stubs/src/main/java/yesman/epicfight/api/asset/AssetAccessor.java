// Stand-in for Epic Fight's AssetAccessor: gives an asset, loading it when first asked.
package yesman.epicfight.api.asset;

public interface AssetAccessor<O> {
    O get();
}

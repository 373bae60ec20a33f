/*
 * Returns existing butterflies and stars to their pools when present, then refills the scene with
 * new butterflies and an empty star list.
 */
package app.butterfly;

public class RestartTask implements Runnable
{
    public final ButterflyScene scene;

    public RestartTask(ButterflyScene scene)
    {
        this.scene = scene;
    }

    @Override
    public void run()
    {
        if (scene.activeButterflies != null)
            ButterflyScene.clearButterflies(scene);
        if (scene.stars != null)
            ButterflyScene.releaseStars(scene);
        ButterflyScene.fillButterflies(scene);
        scene.createStars();
    }
}

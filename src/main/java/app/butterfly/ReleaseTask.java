package app.butterfly;

public class ReleaseTask implements Runnable
{
    public final ButterflyScene scene;

    public ReleaseTask(ButterflyScene scene)
    {
        this.scene = scene;
    }

    @Override
    public void run()
    {
        // Leaves stars null, so createStars must run before stars are added again.
        ButterflyScene.releaseStars(scene);
    }
}

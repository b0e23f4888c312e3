import javax.microedition.lcdui.Image;

public class Pickup extends ObstacleSprite 
{
    public static Image pickupImage;

    int kind;
    boolean collected = false;

    public Pickup(int kind) throws Exception {
        // 创建统一的宽度和高度,
        super(64, 24, pickupImage, 21);
        setBounds(0, 0, 64, 24);

        this.kind = kind;
    }

    /**
     * The frame is set after the parent spawn, so a spawned pickup shows the frame for its kind.
     */
    public boolean spawn(int x) {
        boolean spawned = super.spawn(x);
        
        this.setFrame(kind);
        return spawned;
    }

    public void update() {
        int y = getY() + this.speedY;

        this.setPosition(getX() + this.offsetX, y);

        int yn = y + this.height;

        // 底边越过上方界线且未被收集
        if (yn < 25 && !collected) 
        {
            if (Resources.soundEnabled) {
                // 收集时的音效部分.
                Resources.playSound((byte) 5);
            }
            GameCanvas.data.onPickupEscaped();
            collected = true;
        } 
        else // 完全离开画布后隐藏
        if (yn < 22) 
        {
            setVisible(false);
            this.frame = -1;
        }
    }

    public void onHit() // 计分逻辑
    {
        // The shared flag stops a hit from scoring after an escape, and stops double scoring.
        if (!collected) {
            if (Resources.soundEnabled) {
                if (kind == 0) {
                    Resources.playSound((byte) 0);
                } else {
                    Resources.playSound((byte) 1);
                }
            }
            collected = true;
            GameCanvas.data.score += 2;
        }
    }
}

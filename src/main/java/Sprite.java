/*
 * Base sprite with a position, a current frame and a collision rectangle placed relative to that
 * position. paint draws one frame of a vertically stacked image, and collidesWith tests the
 * collision rectangles of two sprites.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite 
{

    int boundsX;
    int boundsY;
    int boundsWidth;
    int boundsHeight;
    int height;
    int width;
    Image image;
    public int x;
    public int y;
    public boolean visible;
    public int frame;

    public Sprite(int w, int h, Image a_image)
    {
        width = w;
        height = h;
        image = a_image;
        frame = 0;
        visible = false;
        // The collision box covers the whole frame until a subclass narrows it.
        setBounds(0, 0, w, h);
    }
    public void setPosition(int a_x, int a_y)
    {
        x = a_x;
        y = a_y;
    }
    public void setVisible(boolean a_visible)
    {
        visible = a_visible;
    }
    public void setFrame(int nframe)
    {
        frame = nframe;
    }
    public void setBounds(int nx, int ny, int nw, int nh)
    {
        boundsX = nx;
        boundsY = ny;
        boundsWidth = nw;
        boundsHeight = nh;
    }
    public int getX()
    {
        return x;
    }
    public int getY()
    {
        return y;
    }
    public boolean isVisible()
    {
        return visible;
    }
    public int getFrame()
    {
        return frame;
    }
    public void moveX(int a_offsetX)
    {
        setPosition(getX() + a_offsetX, getY());
    }
    public void paint(Graphics g)
    {
           
      try  
      {
      if (visible)
        {
            int originalClipWidth = g.getClipWidth();
            int originalClipHeight = g.getClipHeight();
            // The clip keeps only one frame visible: the image is drawn at y - frame*height, so
            // frame 2 of a 24-pixel-high sprite starts the image 48 pixels above y.
            if (x < 0)
            	g.setClip(0, y, width, height);
            else
            	g.setClip(x, y, width, height);
            // frames are stacked vertically in the image
            g.drawImage(image, x, y - frame * height, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, originalClipWidth, originalClipHeight);
        }
        }
        catch (Exception e) {}
    }
    public boolean collidesWith(Sprite other)
    {
        // The comparisons are strict on both axes, so boxes that only touch do not collide; e.g.
        // the player at (36, 10) has the box x 41 to 51, y 28 to 30.
        return ((other.boundsX + other.x) + other.boundsWidth) > (boundsX + x) && ((other.boundsY + other.y) + other.boundsHeight) > (boundsY + y) && (other.boundsX + other.x) < ((boundsX + x) + boundsWidth) && (other.boundsY + other.y) < ((boundsY + y) + boundsHeight);
    }
}

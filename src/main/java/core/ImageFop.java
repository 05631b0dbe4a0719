/*
 * Holds an image with the left and top coordinates where it is placed; the location is set from a
 * Point or two ints.
 */
package core;

import java.awt.Image;
import java.awt.Point;

public class ImageFop {
	private int left = 0;
	private int top = 0;
	Image image;

	public ImageFop (Image image, Point point) {
	    this.image = image;
	    left = point.x;
	    top  = point.y;
	}

	public ImageFop (Image image, int left, int top)
	{
	    this.image = image;
	    this.left = left;
	    this.top = top;
	}

	public void setLocation(int left, int top){
	    this.top = top;
	    this.left = left;
	}

	public void setLocation(Point point){
	    top = point.y;
	    left = point.x;
	}

	/**
	 * Builds a new Point on each call, so changing the returned Point does not move this image.
	 */
	public Point getLocation(){
	    return new Point(left,top);
	}

	public void setImage(Image image){
	   this.image = image;
	}

	public Image getImage(){
	   return image;
	}
       
}

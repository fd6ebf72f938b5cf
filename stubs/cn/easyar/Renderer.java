// Stand-in for EasyAR's cn.easyar.Renderer (vendor SDK, not served; a renderer): draws the camera
// image behind the scene. The stand-in camera has no image, so nothing is drawn and there is no
// error message to show.
package cn.easyar;

public class Renderer extends RefBase {
    public boolean render(Frame frame, Vec4I viewport) {
        return frame != null;
    }

    public boolean renderErrorMessage(Vec4I viewport) {
        return false;
    }
}

/*
 * Static helpers over the android.hardware.Camera API. One checks whether a camera offers flash;
 * the other writes a torch or off mode and restarts the preview.
 */
package com.galdeza.goldenline.capture;

import android.hardware.Camera;

import java.util.List;

public class FlashUtil
{
    
    /**闪光灯模式：打开*/
    public static final int FLASH_MODE_TORCH = 0;
    
    /**闪光灯模式：关闭*/
    public static final int FLASH_MODE_OFF = 1;
    
    /**
     * 判断相机是否支持闪光灯
     * 
     * @return
     */
    public static boolean isSupportedFlashMode(Camera mCamera)
    {
        // Returns true only when auto, on and off are all listed. A null camera, a null or empty
        // mode list, or a list missing any of the three gives false. Torch is not checked.
        boolean isSupportedFlash = false;
        if (mCamera != null)
        {
            Camera.Parameters params = mCamera.getParameters();
            List<String> flashModes = params.getSupportedFlashModes();
            if (flashModes == null || flashModes.size() == 0)
                return false;
            boolean auto = flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO);
            boolean on = flashModes.contains(Camera.Parameters.FLASH_MODE_ON);
            boolean off = flashModes.contains(Camera.Parameters.FLASH_MODE_OFF);
            if (auto && on && off)
            {
            	isSupportedFlash = true;
            }
        }
        return isSupportedFlash;
    }
    
    /**
     * 设置闪光灯模式并重新开始预览
     * 
     */
    public static void setFlashMode(Camera mCamera, int flashMode)
    {
        if (mCamera != null)
        {
            Camera.Parameters params = mCamera.getParameters();
            switch (flashMode)
            {
                case FLASH_MODE_TORCH:
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    break;
                case FLASH_MODE_OFF:
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    break;
                default:
                    break;
            }
            // Changes reach the camera only through setParameters. A flashMode other than the two
            // constants writes the parameters back unchanged and still restarts the preview.
            mCamera.setParameters(params);
            mCamera.startPreview();
        }
    }
}

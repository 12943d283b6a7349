package com.sq.tool.dubbing.function;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The picker's thumbnail engine. The picker in use (the system's, behind the Matisse stand-in)
 * draws its own thumbnails, so the engine has nothing to load.
 */
public class GlideImageEngine implements ImageEngine {
}

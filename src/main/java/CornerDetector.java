import javax.microedition.lcdui.Image;

/**
 * 画像の上下端付近にある輪郭の形から方向を判定し、キーとして記録する。
 */
public final class CornerDetector {

    /**
     * 画像配列の各画像について、上端と下端の近くから左右それぞれの側で
     * 似た色の輪郭が斜めに続く位置を探し、見つかった組み合わせからキー(1～4)を決めて記録する。
     * キーを決められない画像があった時点で処理を終える。
     */
    public static void findCorners(Object[] args) {
        Image[] images = (Image[]) args[0];
        String[] xt = GameCanvasScreen.getLabelTable();
        for (int i = 0; i < images.length; i++) {
            Image image = images[i];
            int w = image.getWidth();
            int h = image.getHeight();
            int[] pix = new int[w * h];
            image.getRGB(pix, 0, w, 0, 0, w, h);
            int leftX = -1, rightX = -1, topY = -1, bottomY = -1;
            int leftCount = -1, rightCount = -1, topCount = -1, bottomCount = -1;
            for (int y = 0; y < 10; y++) {
                for (int x = w / 2; x >= w / 2 - 10; x--) {
                    leftCount = 0;
                    int cur = x;
                    int s = 0;
                    for (int y2 = y + 1; y2 < h; y2++) {
                        int xx1 = -1;
                        for (int xx2 = 0; xx2 < w / 2; xx2++) {
                            if (isSimilarColor(new Object[] {new Integer(pix[y2 * w + xx2]), new Integer(pix[y * w + x])})) {
                                if ((pix[y2 * w + xx2 + 1] & 0xffffff) != 0) {
                                    xx1 = xx2;
                                    if (xt != null) {
                                        break;
                                    }
                                }
                            }
                        }
                        if (xx1 != -1 && xx1 <= cur + 3 && xx1 >= cur - 3) {
                            if (xx1 < cur) {
                                s = 0;
                                cur = xx1;
                                leftCount++;
                            }
                            s++;
                            if (s <= 3) {
                                continue;
                            }
                        }
                        break;
                    }
                    if (leftCount > 3) {
                        leftX = x;
                        if (xt != null) {
                            break;
                        }
                    }
                }
            }
            for (int y = 0; y < 10; y++) {
                for (int x = w / 2; x < w / 2 + 10; x++) {
                    rightCount = 0;
                    int cur = x;
                    int s = 0;
                    for (int y2 = y + 1; y2 < h; y2++) {
                        int xx1 = -1;
                        for (int xx2 = w - 1; xx2 >= w / 2; xx2--) {
                            if (isSimilarColor(new Object[] {new Integer(pix[y2 * w + xx2]), new Integer(pix[y * w + x])})) {
                                if ((pix[y2 * w + xx2 - 1] & 0xffffff) != 0) {
                                    xx1 = xx2;
                                    if (xt != null) {
                                        break;
                                    }
                                }
                            }
                        }
                        if (xx1 != -1 && xx1 >= cur - 3 && xx1 <= cur + 3) {
                            if (xx1 > cur) {
                                s = 0;
                                cur = xx1;
                                rightCount++;
                            }
                            s++;
                            if (s <= 3) {
                                continue;
                            }
                        }
                        break;
                    }
                    if (rightCount > 3) {
                        rightX = x;
                        if (xt != null) {
                            break;
                        }
                    }
                }
            }
            for (int y = h - 1; y >= h - 10; y--) {
                for (int x = w / 2; x >= w / 2 - 10; x--) {
                    topCount = 0;
                    int cur = x;
                    int s = 0;
                    for (int y2 = y - 1; y2 >= 0; y2--) {
                        int xx1 = -1;
                        for (int xx2 = 0; xx2 < w / 2; xx2++) {
                            if (isSimilarColor(new Object[] {new Integer(pix[y2 * w + xx2]), new Integer(pix[y * w + x])})) {
                                if ((pix[y2 * w + xx2 + 1] & 0xffffff) != 0) {
                                    xx1 = xx2;
                                    if (xt != null) {
                                        break;
                                    }
                                }
                            }
                        }
                        if (xx1 != -1 && xx1 <= cur + 3 && xx1 >= cur - 3) {
                            if (xx1 < cur) {
                                s = 0;
                                cur = xx1;
                                topCount++;
                            }
                            s++;
                            if (s <= 3) {
                                continue;
                            }
                        }
                        break;
                    }
                    if (topCount > 3) {
                        topY = x;
                        if (xt != null) {
                            break;
                        }
                    }
                }
            }
            for (int y = h - 1; y >= h - 10; y--) {
                for (int x = w / 2; x < w / 2 + 10; x++) {
                    bottomCount = 0;
                    int cur = x;
                    int s = 0;
                    for (int y2 = y - 1; y2 >= 0; y2--) {
                        int xx1 = -1;
                        for (int xx2 = w - 1; xx2 >= w / 2; xx2--) {
                            if (isSimilarColor(new Object[] {new Integer(pix[y2 * w + xx2]), new Integer(pix[y * w + x])})) {
                                if ((pix[y2 * w + xx2 - 1] & 0xffffff) != 0) {
                                    xx1 = xx2;
                                    if (xt != null) {
                                        break;
                                    }
                                }
                            }
                        }
                        if (xx1 != -1 && xx1 >= cur - 3 && xx1 <= cur + 3) {
                            if (xx1 > cur) {
                                s = 0;
                                cur = xx1;
                                bottomCount++;
                            }
                            s++;
                            if (s <= 3) {
                                continue;
                            }
                        }
                        break;
                    }
                    if (bottomCount > 3) {
                        bottomY = x;
                        if (xt != null) {
                            break;
                        }
                    }
                }
            }

            // 3か所で検出された場合は、いずれかを除外する
            do {
                if (leftX > 0 && rightX > 0 && topY > 0) {
                    if (leftCount < rightCount && leftCount < topCount) {
                        leftX = -1;
                        if (xt != null) {
                            break;
                        }
                    }
                    if (rightCount < leftCount && rightCount < topCount) {
                        rightX = -1;
                        if (xt == null) {
                            topY = -1;
                        }
                    } else {
                        topY = -1;
                    }
                }
            } while (false);
            do {
                if (leftX > 0 && rightX > 0 && bottomY > 0) {
                    if (leftCount < rightCount && leftCount < bottomCount) {
                        leftX = -1;
                        if (xt != null) {
                            break;
                        }
                    }
                    if (rightCount < leftCount && rightCount < bottomCount) {
                        rightX = -1;
                        if (xt == null) {
                            bottomY = -1;
                        }
                    } else {
                        bottomY = -1;
                    }
                }
            } while (false);
            do {
                if (leftX > 0 && topY > 0 && bottomY > 0) {
                    if (leftCount < topCount && leftCount < bottomCount) {
                        leftX = -1;
                        if (xt != null) {
                            break;
                        }
                    }
                    if (topCount < leftCount && topCount < bottomCount) {
                        topY = -1;
                        if (xt == null) {
                            bottomY = -1;
                        }
                    } else {
                        bottomY = -1;
                    }
                }
            } while (false);
            do {
                if (rightX > 0 && topY > 0 && bottomY > 0) {
                    if (rightCount < topCount && rightCount < bottomCount) {
                        rightX = -1;
                        if (xt != null) {
                            break;
                        }
                    }
                    if (topCount < rightCount && topCount < bottomCount) {
                        topY = -1;
                        if (xt == null) {
                            bottomY = -1;
                        }
                    } else {
                        bottomY = -1;
                    }
                }
            } while (false);

            // 検出された位置の組み合わせからキーを決める（0は判定不能）
            int key = 0;
            do {
                if (leftX > 0 && rightX > 0) {
                    key = 2;
                    if (xt != null) {
                        break;
                    }
                }
                if (topY > 0 && bottomY > 0) {
                    key = 4;
                    if (xt != null) {
                        break;
                    }
                }
                if (leftX > 0 && topY > 0) {
					key = 1;
					if (xt != null) {
						break;
					}
				}
                if (rightX > 0 && bottomY > 0) {
					key = 3;
				}
			} while (false);
			if (key != 0) {
                KeySequenceScreen.getInstance(new Object[0]).recordKey(new Object[] {new Integer(key)});
			} else {
                return;
            }
		}
	}

    /**
     * 2色のRGB各成分の差がすべて85未満なら、似た色と判定する。
     */
    private static boolean isSimilarColor(Object[] args) {
        int x = ((Integer) args[0]).intValue();
        int y = ((Integer) args[1]).intValue();
        if (x == y) {
            return true;
        }
		if (Math.abs((x & 0xff0000) - (y & 0xff0000)) < 85 * 0x10000
				&& Math.abs((x & 0xff00) - (y & 0xff00)) < 85 * 0x100
				&& Math.abs((x & 0xff) - (y & 0xff)) < 85) {
			return true;
		}
		return false;
	}
}

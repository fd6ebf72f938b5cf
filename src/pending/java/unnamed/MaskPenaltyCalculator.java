package unnamed;

/**
 * Mask penalty scores for a QR matrix. A cell value of 1 is dark; any other value counts as light.
 */
public final class MaskPenaltyCalculator {

  private static final int N1 = 3;
  private static final int N2 = 3;
  private static final int N3 = 40;
  private static final int N4 = 10;

  /**
   * @param matrix matrix representation of QRCode
   * @return penalty for runs of same-colored cells in rows and columns
   */
  public static int calculatePenalty(CellMatrix matrix) {
    return calculateRunPenalty(matrix, true) + calculateRunPenalty(matrix, false);
  }

  /**
   * Every 2x2 same-colored block counts once, and overlapping blocks count separately. A 3-wide,
   * 2-high dark area has 2 blocks, scoring 6.
   */
  public static int calculateBlockPenalty(CellMatrix matrix) {
    int penalty = 0;
    byte[][] array = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    for (int y = 0; y < height - 1; y++) {
      byte[] arrayY = array[y];
      for (int x = 0; x < width - 1; x++) {
        byte value = arrayY[x];
        if (value == arrayY[x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
          penalty++;
        }
      }
    }
    return N2 * penalty;
  }

  public static int calculateFinderPenalty(CellMatrix matrix) {
    int penalty = 0;
    byte[][] array = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        byte[] arrayY = array[y];
        // Matches a dark-light-dark-dark-dark-light-dark run with 4 light cells before or after
        // it. Cells outside the matrix count as light because the ranges are clamped.
        if (x + 6 < width
            && arrayY[x] == 1
            && arrayY[x + 1] == 0
            && arrayY[x + 2] == 1
            && arrayY[x + 3] == 1
            && arrayY[x + 4] == 1
            && arrayY[x + 5] == 0
            && arrayY[x + 6] == 1
            && (isRangeLight(arrayY, x - 4, x) || isRangeLight(arrayY, x + 7, x + 11)) ) {
          penalty++;
        }
        if (y + 6 < height
            && array[y][x] == 1
            && array[y + 1][x] == 0
            && array[y + 2][x] == 1
            && array[y + 3][x] == 1
            && array[y + 4][x] == 1
            && array[y + 5][x] == 0
            && array[y + 6][x] == 1
            && (isColumnRangeLight(array, x, y - 4, y) || isColumnRangeLight(array, x , y + 7, y + 11)) ) {
          penalty++;
        }
      }
    }
    return penalty * N3;
  }

  public static int calculateBalancePenalty(CellMatrix matrix) {
    int numDarkCells = 0;
    byte[][] array = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    for (int y = 0; y < height; y++) {
      byte[] arrayY = array[y];
      for (int x = 0; x < width; x++) {
        if (arrayY[x] == 1) {
          numDarkCells++;
        }
      }
    }
    int numTotalCells = matrix.getHeight() * matrix.getWidth();
    // Integer division truncates. With 100 cells and 60 dark, |120 - 100| * 10 / 100 = 2, giving
    // 20. An empty matrix divides by zero.
    int fivePercentVariances = Math.abs(numDarkCells * 2 - numTotalCells) * 10 / numTotalCells;
    return fivePercentVariances * N4;
  }

  /**
   * @param array values to evaluate
   * @param from range start, inclusive (clamped to the array)
   * @param to range end, exclusive (clamped to the array)
   * @return true iff only values in range are light (not dark)
   */
  public static boolean isRangeLight(byte[] array, int from, int to) {
    int end = Math.min(to, array.length);
    for (int i = Math.max(from, 0); i < end; i++) {
      if (array[i] == 1) {
        return false;
      }
    }
    return true;
  }

  /**
   * @param array values to evaluate
   * @param column column of values to evaluate
   * @param from range start, inclusive (clamped to the array)
   * @param to range end, exclusive (clamped to the array)
   * @return true iff only values in range are light (not dark)
   */
  public static boolean isColumnRangeLight(byte[][] array, int column, int from, int to) {
    int end = Math.min(to, array.length);
    for (int i = Math.max(from, 0); i < end; i++) {
      if (array[i][column] == 1) {
        return false;
      }
    }
    return true;
  }

  // Find runs of five or more cells with the same color and give penalty to them.
  // Example: 00000 or 11111.
  public static int calculateRunPenalty(CellMatrix matrix, boolean isHorizontal) {
    int penalty = 0;
    int iLimit = isHorizontal ? matrix.getHeight() : matrix.getWidth();
    int jLimit = isHorizontal ? matrix.getWidth() : matrix.getHeight();
    byte[][] array = matrix.getArray();
    for (int i = 0; i < iLimit; i++) {
      int numSameBitCells = 0;
      // -1 never equals a cell, so the first cell always starts a new run.
      int prevBit = -1;
      for (int j = 0; j < jLimit; j++) {
        int bit = isHorizontal ? array[i][j] : array[j][i];
        if (bit == prevBit) {
          numSameBitCells++;
        } else {
          if (numSameBitCells >= 5) {
            // A run of 5 costs 3, and each extra cell adds 1; a run of 7 costs 5.
            penalty += MaskPenaltyCalculator.N1 + (numSameBitCells - 5);
          }
          numSameBitCells = 1;  // Include the cell itself.
          prevBit = bit;
        }
      }
      // A run that reaches the end of the line is only counted here.
      if (numSameBitCells >= 5) {
        penalty += MaskPenaltyCalculator.N1 + (numSameBitCells - 5);
      }
    }
    return penalty;
  }

  /** @return true iff the cell at the given column (j) and row (i) should be dark given the mask pattern */
  public static boolean isDataMaskBit(int maskPattern, int j, int i) {
    int intermediate;
    switch (maskPattern) {
      case 0:
        intermediate = (i + j) & 0x01;
        break;
      case 1:
        intermediate = i & 0x01;
        break;
      case 2:
        intermediate = j % 3;
        break;
      case 3:
        intermediate = (i + j) % 3;
        break;
      case 4:
        intermediate = ((i / 2) + (j / 3)) & 0x01;
        break;
      case 5:
        int temp = i * j;
        // This is 0 only when i * j is divisible by 6.
        intermediate = (temp & 0x01) + (temp % 3);
        break;
      case 6:
        temp = i * j;
        intermediate = ((temp & 0x01) + (temp % 3)) & 0x01;
        break;
      case 7:
        temp = i * j;
        intermediate = ((temp % 3) + ((i + j) & 0x01)) & 0x01;
        break;
      default:
        throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
    }
    return intermediate == 0;
  }
}

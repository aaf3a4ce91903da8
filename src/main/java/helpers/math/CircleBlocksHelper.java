package helpers.math;

public final class CircleBlocksHelper {
    private CircleBlocksHelper() {
    }

    /**
     * @return a (2r+1)x(2r+1) matrix centred on [r][r]: 1 for the blocks on the circle of radius r, 0 for the others.
     */
    public static int[][] getCircleMatrix(int r) {
        // A negative r gives a negative array size and throws.
        int[][] matrix = new int[2 * r + 1][2 * r + 1];
        for (int a = -r; a <= r; a++)
            for (int b = -r; b <= r; b++)
                if (Math.round(Math.sqrt(a * a + b * b)) == r)
                    matrix[a + r][b + r] = 1;
        return matrix;
    }
}

package core;

/**
 * Simple matrix implementation
 * 
 */
public class Matrix {
  /**
   * Storage is row-major: store[row][col], with row and col kept equal to the array's dimensions.
   */
  private int col;
  private int row;
  private double[][] store;

  /**
   * Create a <code>row x col</code> matrix.
   * 
   * @param row number of rows
   * @param col number of columns
   */
  public Matrix(int row, int col) {
    this.store = new double[row][col];
    this.col = col;
    this.row = row;
  }
  /**
   * Create a matrix from another matrix.
   * @param matrix model
   */
  public Matrix(Matrix matrix) {
    // Copies every value into a new array, so later set() calls on either matrix do not affect the
    // other.
    this.store=new double[matrix.row][matrix.col];
    this.col=matrix.col;
    this.row=matrix.row;

    for(int ii=0; ii<this.row; ii++) {
      for(int jj=0; jj<this.col; jj++) {
        this.store[ii][jj]=matrix.get(ii,jj);
      }
    }
  }

  /**
   * Multiply this matrix times another matrix and return the result.
   * @param matrix must be a matrix with the dimensions <code>col x n</code>
   * @return result matrix <code>row x n</code>
   */
  public Matrix times(Matrix matrix) {
    // A dimension mismatch ends the whole process through System.exit instead of throwing, so
    // callers cannot recover from it.
    if (this.col!=matrix.row) {
      System.out.println("Error in times(): matrices are not the correct dimensions");
      System.exit(1);
    }

    // For example, a 2x3 matrix times a 3x4 matrix gives a 2x4 result. Each cell is the dot
    // product of a row of this matrix and a column of the argument.
    Matrix result=new Matrix(this.row,matrix.col);
    for(int ii=0; ii<this.row; ii++) {
      for(int jj=0; jj<matrix.col; jj++) {
        double sum=0.0;
        for(int kk=0; kk<this.col; kk++) {
          sum=sum+this.get(ii,kk)*matrix.get(kk,jj);
        }
        result.set(ii,jj,sum);
      }
    }    
    return result;
  }

  /**
   * Add another matrix to this matrix and return the result. 
   * @param matrix model
   * @return new added matrix model
   */
  public Matrix plus(Matrix matrix) {
    // Both dimensions must match exactly. Any difference ends the process.
    if ( (matrix.row!=this.row) || (matrix.col!=this.col) ) {
      System.out.println("Error in plus(): matrices are not the same size");
      System.exit(1);
    }

    Matrix result=new Matrix(this.row,this.col);

    for(int ii=0;ii<this.row;ii++) {
      for(int jj=0;jj<this.col;jj++) {
        double newValue=this.get(ii,jj)+matrix.get(ii,jj);
        result.set(ii,jj,newValue);
      }
    }

    return result;
  }  

  /**
   * Transpose this matrix and return the result.
   * @return new transposed matrix 
   */
  public Matrix transpose() {
    // The dimensions are swapped, so a 2x3 matrix becomes 3x2, with cell (i,j) moved to (j,i).
    Matrix result=new Matrix(this.col,this.row);
    for(int ii=0;ii<this.row;ii++) {
      for(int jj=0;jj<this.col;jj++) {
        result.set(jj,ii,this.get(ii,jj));   
      }
    }    
    return result;
  }
  
  @Override
  public String toString(){
    String output="";
    for (int ii=0;ii<this.row;ii++){
      output=output+"[";
      for (int jj=0;jj<this.col;jj++){
        output=output+ this.get(ii,jj);
        output=output+" ";
      }
      output=output+"]\n";
    }
    return output;
  }

  /**
   * Set a value at <code>rr,cc</code>.
   * @param rr row index
   * @param cc column index
   * @param newValue value to set
   */
  public void set(int rr, int cc, double newValue) {

    // Valid indices are 0..row-1 and 0..col-1. Out-of-range indices end the process rather than
    // throwing ArrayIndexOutOfBoundsException.
    if ((rr < 0) || (rr > this.row-1)) {
      System.out.println("Error in set(): got an invalid row index");
      System.exit(1);
    }
    if ((cc < 0) || (cc > this.col-1)) {
      System.out.println("Error in set(): got an invalid column index");
      System.exit(1);
    }

    this.store[rr][cc] = newValue;
  }

  /**
   * Set a value at <code>rr,cc</code>.
   * @param rr row index
   * @param cc column index
   * @param newValue value to set
   */
  public void set(int rr, int cc, int newValue) {

    if ((rr < 0) || (rr > this.row-1)) {
      System.out.println("Error in set(): got an invalid row index");
      System.exit(1);
    }
    if ((cc < 0) || (cc > this.col-1)) {
      System.out.println("Error in set(): got an invalid column index");
      System.exit(1);
    }

    // The int value is widened to double. This overload only exists so integer callers skip an
    // explicit cast.
    this.store[rr][cc] = newValue;
  }

  /**
   * Get a value at <code>rr,cc</code>.
   * @param rr row index
   * @param cc column index
   * @return value
   */
  public double get(int rr, int cc) {

    if ((rr < 0) || (rr > this.row-1)) {
      // The message prints the matrix size, not the offending index.
      System.out.println("Error in get(): got an invalid row index: "+this.row);
      System.exit(1);
    }
    if ((cc < 0) || (cc > this.col-1)) {
      System.out.println("Error in get(): got an invalid column index: "+this.col);
      System.exit(1);
    }
    return this.store[rr][cc];

  }
}
